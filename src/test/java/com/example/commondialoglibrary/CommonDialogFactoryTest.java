/*
 * A Robolectric test that creates each listed dialog type through the factory, sets its title and
 * OK button, shows it, and checks that the dialog shown holds that title in the view found by the
 * title id of this package's R class. It then clicks the view found by the OK id before moving on
 * to the next type.
 */
package com.example.commondialoglibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The library's R.java holds fixed ids: each dialog the app creates must find its own views by them. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogFactoryTest {
    @Test
    public void eachTypeTheAppUsesInflatesItsOwnLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The four type codes are taken as they stand; each of them must expose its title and OK
        // views under the same ids.
        for (int type : new int[]{4, 301, 302, 303}) {
            ICommonDialog dialog = CommonDialogFactory.createDialogByType(activity, type);
            dialog.setTitleText("标题" + type);
            dialog.setOkBtn("确定", null);
            dialog.show();
            Dialog shown = ShadowDialog.getLatestDialog();
            // A different title per type shows that the view read belongs to the dialog just
            // shown, not to an earlier one.
            assertEquals("标题" + type, ((TextView) shown.findViewById(R.id.common_dialog_title_text)).getText().toString());
            // performClick needs the OK view to exist, so a layout without that id fails the test
            // here with NullPointerException.
            shown.findViewById(R.id.common_dialog_ok_btn).performClick();
        }
    }
}
