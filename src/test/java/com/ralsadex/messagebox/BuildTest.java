package com.ralsadex.messagebox;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void resourcesComeFromTheBuild() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.ralsadex.messagebox", context.getPackageName());
        assertEquals("Message Box", context.getString(R.string.app_name));
    }
}
