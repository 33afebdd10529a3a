-- The database shipped with the app: DatabaseHelper.updateDatabase() runs it into the app database.
DROP TABLE IF EXISTS settings;
CREATE TABLE settings (_id INTEGER PRIMARY KEY, banner_id TEXT, interstitial_id TEXT, app_id TEXT);
INSERT INTO settings VALUES (1, 'ca-app-pub-0000000000000000/1111111111',
    'ca-app-pub-0000000000000000/2222222222', 'ca-app-pub-0000000000000000~3333333333');

DROP TABLE IF EXISTS recipes;
CREATE TABLE recipes (_id INTEGER PRIMARY KEY, category TEXT, title TEXT, image TEXT,
    preparation TEXT, ingredients TEXT, prep_time TEXT, cook_time TEXT, difficulty TEXT, extra TEXT);
INSERT INTO recipes VALUES (1, 'Soupes', '&lt;b&gt;Soupe à l''oignon&lt;/b&gt;', 'soupe.jpg',
    'Faire revenir les oignons dans le beurre, ajouter le bouillon et laisser mijoter.',
    '<ul><li>4 oignons</li><li>1 l de bouillon</li><li>50 g de beurre</li></ul>',
    '15 min', '40 min', 'Facile', 'Pour 4 personnes');
INSERT INTO recipes VALUES (2, 'Tartes', 'Quiche lorraine', 'quiche.jpg',
    'Battre les œufs avec la crème, ajouter les lardons et cuire sur la pâte.',
    '1 pâte brisée, 3 œufs, 20 cl de crème, 200 g de lardons', '20 min', '35 min', 'Moyen', 'Servir tiède');
INSERT INTO recipes VALUES (3, 'Desserts', 'Crêpes', '',
    'Mélanger la farine, les œufs et le lait, puis cuire à la poêle.',
    '250 g de farine, 4 œufs, 50 cl de lait', '10 min', '20 min', 'Facile', 'Pour 15 crêpes');
