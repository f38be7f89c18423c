package com.brinotia.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void showToastShowsEachText() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtils.showToast(context, "first");
        // Robolectric records each toast, so the latest text can be read without a screen.
        assertEquals("first", ShadowToast.getTextOfLatestToast());

        ToastUtils.showToast(context, "second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // A count of 2 shows that the second toast was shown on its own, not dropped or folded
        // into the first.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
