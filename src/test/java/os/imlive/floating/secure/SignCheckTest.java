/*
 * Checks that SignCheck refuses the app when its package is signed with a certificate other than
 * the one SplashActivity holds as realCer. The test installs one unrelated signature on the
 * package through Robolectric's shadows. It then runs the check against that expected certificate.
 */
package os.imlive.floating.secure;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.floating.ui.SplashActivity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignCheckTest {

    @Test
    public void aPackageSignedWithAnotherCertificateIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        SigningInfo signing = new SigningInfo();
        // A short DER-shaped byte array serves as the only signature on the package. It only has
        // to differ from the expected certificate.
        shadowOf(signing).setSignatures(new Signature[]{new Signature(new byte[]{0x30, 0x03, 0x02, 0x01, 0x07})});
        // Writes the signing info straight into the package info that the shadow package manager
        // returns for this app's package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
        // get() only builds the activity without creating it, which is enough to read its realCer
        // field.
        String releaseCertificate = Robolectric.buildActivity(SplashActivity.class).get().realCer;

        assertFalse(new SignCheck(app, releaseCertificate).check());
    }
}
