/*
 * Handles window insets for the BottomAppBar held in k. Depending on the flags q0, r0_3 and s0, it
 * copies the values a(), b() and c() from the insets into the bar's fields w0, y0 and x0. When y0
 * or x0 actually changes, it cancels h0 and g0 if they are set, then calls G and F.
 */
package com.google.android.material.bottomappbar;

import android.view.View;

import com.google.android.material.internal.h0_2;
import com.google.android.material.internal.i0_2;

import r0.s1_2;

public final class c_2 implements h0_2 {
    public final BottomAppBar k;

    public c_2(BottomAppBar bottomAppBar) {
        this.k = bottomAppBar;
    }

    /**
     * The insets are returned unchanged. view and initialPadding are not used.
     */
    @Override
    public s1_2 c(View view, s1_2 windowInsets, i0_2 initialPadding) {
        boolean leftInsetChanged = false;
        boolean rightInsetChanged = false;
        if (this.k.q0) {
            BottomAppBar bottomAppBar = this.k;
            bottomAppBar.w0 = windowInsets.a();
        }
        if (this.k.r0_3) {
            leftInsetChanged = this.k.y0 != windowInsets.b();
            this.k.y0 = windowInsets.b();
        }
        if (this.k.s0) {
            rightInsetChanged = this.k.x0 != windowInsets.c();
            this.k.x0 = windowInsets.c();
        }
        // A change stored in w0 alone does not trigger this step. Only a change in y0 or x0 does.
        if (leftInsetChanged || rightInsetChanged) {
            if (this.k.h0 != null) {
                this.k.h0.cancel();
            }
            if (this.k.g0 != null) {
                this.k.g0.cancel();
            }
            this.k.G();
            this.k.F();
        }
        return windowInsets;
    }
}
