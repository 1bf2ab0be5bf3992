package androidx.lifecycle;

/**
 * The recent screen's views: k the contacts button, l the empty panel, m the list, n the
 * refresh layout, o the contacts help text. The int is its number among the merged holders.
 */
public final class r0_2 {

    public Object k;

    public Object l;

    public Object m;

    public Object n;

    public Object o;

    public r0_2(int kind) {
    }

}
