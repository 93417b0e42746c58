package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsSmokeTest {
    @Test
    public void settingsListOffersFifteenPages() {
        Harness.server();
        SettingActivity activity = Harness.start(SettingActivity.class);
        assertEquals(15, activity.settingsList.getAdapter().getCount());
    }
}
