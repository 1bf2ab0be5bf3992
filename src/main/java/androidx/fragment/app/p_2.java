package androidx.fragment.app;

import recent.RecentListUpdate;

/** A deferred step of the app, chosen by number; 16 applies a RecentListUpdate. */
public final class p_2 implements Runnable {

    private final Object target;

    public p_2(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((RecentListUpdate) target).update();
    }

}
