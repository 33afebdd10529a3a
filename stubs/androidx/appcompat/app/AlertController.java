// Stand-in for the support library's AlertController: only its params (b_2), which the dialog
// builder b.b.k.k.a_2 hands out and reads when it creates the dialog.
package androidx.appcompat.app;

public class AlertController {

    public static class b_2 {
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Cancelable. */
        public boolean r = true;
    }
}
