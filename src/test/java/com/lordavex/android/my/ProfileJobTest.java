/*
 * Tests the personal profile and the screens it opens. Nickname and e-mail edits go to
 * user/edit_user_data, each with its own act value. The edit screens close when their profile
 * extra is missing or cannot be parsed. A wrong password keeps the old e-mail. An album photo
 * passes through the crop request to the head-picture upload. A seeded row in "profiles" marking
 * the e-mail verified and the phone not changes where the e-mail and phone rows lead. openProfile
 * waits for the nickname, so every test starts from a loaded profile.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.lordavex.android.R;
import com.lordavex.android.activity.EmailEditActivity;
import com.lordavex.android.activity.EmailFixActivity;
import com.lordavex.android.activity.MobilePhoneVerifyActivity;
import com.lordavex.android.activity.PersonalProfileActivity;
import com.lordavex.android.activity.PersonalProfileFixActivity;
import com.lordavex.android.model.USER;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The personal profile, its field edits and the e-mail change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends MyTestBase {

    /**
     * Launches the profile from a plain host and returns once the nickname field is filled. A
     * second call builds a fresh screen that reads the backend's current profile.
     */
    private PersonalProfileActivity openProfile() {
        Activity host = host();
        PersonalProfileActivity.startActivityForResult(host, 1000);
        final PersonalProfileActivity profile = open(PersonalProfileActivity.class, started(host)).get();
        waitFor(() -> !text(profile, R.id.nick_name).isEmpty());
        return profile;
    }

    @Test
    public void aChangedNicknameReachesTheBackendAndShowsAfterTheReload() {
        signIn();
        final PersonalProfileActivity profile = openProfile();
        assertEquals("traveller", text(profile, R.id.nick_name));

        click(profile, R.id.wrap_nick_name);
        // The edit intent is kept so that receiveResult can be matched to this request later.
        Intent editIntent = started(profile);
        final PersonalProfileFixActivity edit = open(PersonalProfileFixActivity.class, editIntent).get();
        ((EditText) edit.findViewById(R.id.fix_content)).setText("小林");
        click(edit, R.id.save_info);
        waitFor(edit::isFinishing);

        assertEquals("save", sent("user/edit_user_data", "act"));
        assertEquals("小林", sent("user/edit_user_data", "nickname"));
        assertEquals(1001, shadowOf(edit).getResultCode());
        // Delivering the 1001 result to the profile makes it reload, which brings the new nickname
        // from the backend.
        shadowOf(profile).receiveResult(editIntent, 1001, null);
        waitFor(() -> "小林".equals(text(profile, R.id.nick_name)));
    }

    @Test
    public void anEmptyEmailIsRefusedAndAValidOneWaitsForItsVerification() {
        signIn();
        PersonalProfileActivity profile = openProfile();
        click(profile, R.id.wrap_email);
        EmailEditActivity emailEdit = open(EmailEditActivity.class, started(profile)).get();
        assertEquals("t@example.com", text(emailEdit, R.id.email_now));
        click(emailEdit, R.id.edit_email);
        final EmailFixActivity fix = open(EmailFixActivity.class, started(emailEdit)).get();

        ((EditText) fix.findViewById(R.id.password)).setText("secret");
        ((EditText) fix.findViewById(R.id.email)).setText("");
        click(fix, R.id.submmit_email);
        settle();
        assertEquals("邮箱地址不能为空哦!", ShadowToast.getTextOfLatestToast());
        // The last act is still "get", the profile load. The empty address therefore sent no
        // change request.
        assertEquals("get", sent("user/edit_user_data", "act"));

        ((EditText) fix.findViewById(R.id.email)).setText("lin@example.com");
        click(fix, R.id.submmit_email);
        waitFor(fix::isFinishing);
        // A valid address sends act "change_email". The screen finishes with result 1001 and a
        // toast naming the new address.
        assertEquals("change_email", sent("user/edit_user_data", "act"));
        assertEquals(1001, shadowOf(fix).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("lin@example.com"));

        // The profile now names the new address as waiting for its verification.
        final PersonalProfileActivity reloaded = openProfile();
        click(reloaded, R.id.wrap_email);
        EmailEditActivity again = open(EmailEditActivity.class, started(reloaded)).get();
        // Without a seeded "profiles" row, the e-mail row opens EmailEditActivity, and its
        // description now names the pending address.
        assertTrue(text(again, R.id.email_desc).contains("lin@example.com"));
    }

    @Test
    public void theEmailScreenClosesWithoutAProfile() {
        // The profile screen passes no profile when its row is tapped before the profile has loaded.
        EmailEditActivity emailEdit = open(EmailEditActivity.class, new Intent(host(), EmailEditActivity.class)).get();
        // The screen finishes during setup, before any input.
        assertTrue(emailEdit.isFinishing());
    }

    @Test
    public void theEmailScreenClosesOnAnUnreadableProfile() {
        // The extra is JSON that stops after the key, so parsing it fails.
        Intent intent = new Intent(host(), EmailEditActivity.class).putExtra("personal_info", "{\"email\":");
        assertTrue(open(EmailEditActivity.class, intent).get().isFinishing());
    }

    @Test
    public void theFieldEditClosesWithoutAProfile() {
        // fix_type is given but personal_info is not, so only the missing profile can close the
        // screen.
        Intent intent = new Intent(host(), PersonalProfileFixActivity.class).putExtra("fix_type", "nickname");
        assertTrue(open(PersonalProfileFixActivity.class, intent).get().isFinishing());
    }

    @Test
    public void theFieldEditClosesOnAnUnreadableProfile() {
        Intent intent = new Intent(host(), PersonalProfileFixActivity.class).putExtra("fix_type", "nickname")
                .putExtra("personal_info", "{\"nickname\":");
        assertTrue(open(PersonalProfileFixActivity.class, intent).get().isFinishing());
    }

    @Test
    public void aWrongPasswordKeepsTheOldEmail() {
        signIn();
        Intent intent = new Intent(host(), EmailFixActivity.class).putExtra("email_now", "t@example.com");
        final EmailFixActivity fix = open(EmailFixActivity.class, intent).get();
        ((EditText) fix.findViewById(R.id.password)).setText("wrong");
        ((EditText) fix.findViewById(R.id.email)).setText("lin@example.com");
        click(fix, R.id.submmit_email);
        // The backend refuses the password, and its message is shown as a toast while the screen
        // stays open.
        waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!fix.isFinishing());
    }

    @Test
    public void anAlbumPictureCroppedByTheHostBecomesTheHeadPicture() throws Exception {
        final Account account = signIn();
        PersonalProfileActivity profile = openProfile();
        File picked = new File(profile.getCacheDir(), "album.jpg");
        writeJpeg(picked);

        // The album picker answers the picked photo (request PHOTO_ZOOM); the screen asks the host to crop it.
        Intent album = new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(picked.getPath())));
        // The picked path arrives in the "images" string list, and the screen answers by starting
        // the system crop action on that file.
        profile.onActivityResult(20, Activity.RESULT_OK, album);
        Intent crop = started(profile);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked.getPath(), crop.getData().getPath());

        // The crop tool writes its square picture where the screen asked (request PHOTO_RESOULT).
        writeJpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        // The empty result intent is enough, because the picture is read from the output file the
        // crop request named.
        profile.onActivityResult(30, Activity.RESULT_OK, new Intent());
        waitFor(() -> server.lastRequest("user/head_sculpture") != null);
        // The upload carries a non-empty head_pic file part.
        assertTrue(server.lastRequest("user/head_sculpture").files.get("head_pic").bytes.length > 0);
        // The stored head picture reaches the app's USER once the upload answer arrives.
        waitFor(() -> account.headPic.equals(USER.getInstance().head_pic));
    }

    /**
     * Creates the parent folder if needed and writes an 8×8 bitmap as a JPEG at quality 90.
     * Try-with-resources closes the stream even if compress throws.
     */
    private static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A profile whose e-mail is verified and whose phone number is not. */
    private void verifiedEmailUnverifiedPhone(Account account) {
        // email_validated "1" and mobile_validated "0" decide which screens the e-mail and phone
        // rows open.
        server.store().table("profiles").add(Json.obj("uid", account.uid, "nickname", account.name, "qq", "",
                "office_phone", "", "home_phone", "", "signature", "", "newemail", "", "email_validated", "1",
                "mobile_validated", "0"));
    }

    /**
     * With a verified e-mail, the row skips EmailEditActivity and opens the change of address
     * directly, passing the current address as email_now.
     */
    @Test
    public void aVerifiedEmailOpensTheChangeOfAddress() {
        verifiedEmailUnverifiedPhone(signIn());
        PersonalProfileActivity profile = openProfile();
        click(profile, R.id.wrap_email);
        Intent intent = started(profile);
        assertEquals(EmailFixActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t@example.com", intent.getStringExtra("email_now"));
    }

    @Test
    public void anUnverifiedPhoneGetsItsCodeWithoutATap() {
        // On opening, the verify screen requests a code for the account's phone, and it shows the
        // number without its "86-" prefix.
        verifiedEmailUnverifiedPhone(signIn());
        PersonalProfileActivity profile = openProfile();
        click(profile, R.id.wrap_mobile_phone);
        MobilePhoneVerifyActivity verify = open(MobilePhoneVerifyActivity.class, started(profile)).get();
        waitFor(() -> server.smsCode("86-13800000012") != null);
        assertEquals("13800000012", text(verify, R.id.phone_number));
    }
}
