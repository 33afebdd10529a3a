// Stand-in for the ad SDK's ad request and its builder (a_2); it carries nothing.
package c.d.b.a.a;

public class e {

    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
