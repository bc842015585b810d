/*
 * Checks that the activities reached from launch, as StartApp.reachedActivities reports them, are
 * exactly SplashActivity and then EditImageActivity.
 */
package com.melnerio.photoeditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherHandsOverFromSplashToEditor() throws Exception {
        assertEquals(Arrays.asList("SplashActivity", "EditImageActivity"), StartApp.reachedActivities(2, false));
    }
}
