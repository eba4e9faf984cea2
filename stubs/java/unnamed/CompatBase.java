// Stand-in for the Play services compat helper base class: holds no state.
package unnamed;

public class CompatBase {
    public CompatBase() {
    }
}
