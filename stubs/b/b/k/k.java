// Stand-in for the support library's alert dialog and its builder (a_2), on the platform's
// android.app.AlertDialog.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class k extends AlertDialog {

    protected k(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;
        private int positiveText, negativeText;
        private DialogInterface.OnClickListener positive, negative;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title from a string resource. */
        public a_2 a(int titleId) {
            a.f = context.getText(titleId);
            return this;
        }

        /** Positive button. */
        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            positiveText = textId;
            positive = listener;
            return this;
        }

        /** Negative button. */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            negativeText = textId;
            negative = listener;
            return this;
        }

        /** Creates the dialog from the params. */
        public k a() {
            k dialog = new k(context);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            dialog.setCancelable(a.r);
            dialog.setButton(BUTTON_POSITIVE, context.getText(positiveText), positive);
            dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeText), negative);
            return dialog;
        }
    }
}
