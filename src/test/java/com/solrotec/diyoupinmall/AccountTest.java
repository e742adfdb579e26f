/*
 * Drives the login, registration and password-reset screens under Robolectric against MallServer,
 * through clicks and typed text. Each test checks toasts, the progress dialog, whether the screen
 * finishes, and the stored state on both the app and server side. freshServer runs before each
 * test and settle after it. Validation tests pass tables to toasts(). Each row fills fields in
 * order and expects its last value as the toast, so the rows must follow the order in which the
 * screen checks its fields.
 */
package com.solrotec.diyoupinmall;

import static com.solrotec.diyoupinmall.MallTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotec.diyoupinmall.ui.activity.*;
import com.solrotec.diyoupinmall.util.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mallstub.MallServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A user MallServer already knows: registering this number is refused as taken, and its
     * password is "123456", as the last test asserts.
     */
    static final String DEMO = "13800000000";

    @Before
    public void setUp() {
        // One test changes DEMO's password and another expects "123456", so every test relies on
        // this call running first.
        freshServer();
    }

    @After
    public void settleRequests() {
        // JUnit runs this after each test, even one that fails.
        settle();
    }

    @Test
    public void loginWithDemoUserStoresFlagAndCloses() {
        LoginUI a = Robolectric.setupActivity(LoginUI.class);
        assertEquals("登录", ((TextView) a.findViewById(R.id.title)).getText().toString());
        fill(a, DEMO, "123456", captcha(a, null));
        click(a, R.id.submit_bt);
        // The dialog must show right after the click and be gone once the success toast has
        // appeared.
        assertTrue(dialog().isShowing());
        awaitToast("用户登录成功");
        assertFalse(dialog().isShowing());
        assertTrue(a.isFinishing());
        assertTrue(AppUtil.isLogin(a));
        assertTrue(MallServer.isLoggedIn(DEMO));
    }

    @Test
    public void loginChecksInputInOrderAndShowsServerErrors() {
        LoginUI a = Robolectric.setupActivity(LoginUI.class);
        String first = captcha(a, null);
        // Columns are username, password, captcha and expected toast. Each row fails exactly one
        // check, in the order the screen tests them: empty username, empty password, empty
        // captcha, then a malformed name such as "abc".
        String[][] cases = {{"", "1", "x", "用户名为空"}, {"a", "", "x", "密码为空"}, {"a", "1", "", "验证码为空"}, {"abc", "1", "x", "用户名不符合规范"}};
        toasts(a, R.id.submit_bt, cases, R.id.username, R.id.pass_et, R.id.code_et);
        // No row reached the server, since no progress dialog was ever created.
        assertNull(ShadowDialog.getLatestDialog());
        Drawable img = img(a);
        click(a, R.id.code_img);
        String second = captcha(a, img);
        assertNotEquals(first, second);
        // An e-mail style name passes the local checks, and the leading "Z" makes the captcha
        // wrong, so the refusal comes from the server.
        fill(a, "demo@mall.example", "123456", "Z" + second);
        img = img(a);
        click(a, R.id.submit_bt);
        awaitToast("图形验证码错误");
        assertFalse(dialog().isShowing());
        String third = captcha(a, img);
        // Right user and captcha but the wrong password, so the screen stays open and no login
        // flag is saved.
        fill(a, DEMO, "654321", third);
        click(a, R.id.submit_bt);
        awaitToast("密码错误");
        assertFalse(a.isFinishing());
        assertFalse(AppUtil.isLogin(a));
    }

    @Test
    public void eyeTogglesPasswordAndLinksOpenOtherScreens() {
        LoginUI a = Robolectric.setupActivity(LoginUI.class);
        EditText pass = a.findViewById(R.id.pass_et);
        ImageView eye = a.findViewById(R.id.show_pass);
        click(a, R.id.show_pass);
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.eye_open, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(a, R.id.show_pass);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(a, R.id.regesiter);
        next(RegisterUI.class);
        click(a, R.id.forget_pass);
        next(ForgetPassUI.class);
    }

    @Test
    public void registerNewUserThenLogIn() {
        // A number the server does not know yet. A 7-character password fits the length range that
        // the next test bounds at 6 to 20.
        String mobile = "13912345678", pass = "abc1234";
        RegisterUI a = Robolectric.setupActivity(RegisterUI.class);
        type(a, R.id.phone_et, mobile);
        click(a, R.id.code_bt);
        awaitToast("验证码注册成功");
        TextView bt = a.findViewById(R.id.code_bt);
        // Checked only after the server's reply, because the countdown starts once the send is
        // accepted.
        assertEquals("60s", bt.getText().toString());
        assertFalse(bt.isEnabled());
        type(a, R.id.pass_et, pass);
        type(a, R.id.confirm_et, pass);
        type(a, R.id.code_et, MallServer.smsCode(mobile, 1));
        click(a, R.id.regist_bt);
        assertTrue(dialog().isShowing());
        awaitToast("注册成功");
        assertFalse(dialog().isShowing());
        assertTrue(a.isFinishing());
        assertEquals(pass, MallServer.user(mobile).get("password"));
        logIn(mobile, pass);
    }

    @Test
    public void registerChecksInOrderAndShowsServerErrors() {
        RegisterUI a = Robolectric.setupActivity(RegisterUI.class);
        // Ten digits with a leading 2, so the number is refused locally as malformed rather than
        // as empty.
        String[][] code = {{"", "请输入手机号"}, {"2380000000", "请输入正确的手机号"}};
        toasts(a, R.id.code_bt, code, R.id.phone_et);
        type(a, R.id.phone_et, DEMO);
        click(a, R.id.code_bt);
        awaitToast("该手机号已注册");
        // A refused send leaves the button enabled, so no countdown is running.
        assertTrue(a.findViewById(R.id.code_bt).isEnabled());
        // Columns are phone, password, confirm, code and toast; 5 characters fail the length check
        // while 6 pass.
        String[][] cases = {{"", "1", "1", "1", "手机号为空"}, {"123", "1", "1", "1", "手机号不对"},
                {"13912345678", "", "1", "1", "密码为空"}, {"13912345678", "12345", "1", "1", "密码长度不对"},
                {"13912345678", "123456", "", "1", "请确认密码"},
                {"13912345678", "123456", "123457", "1", "两次输入的密码不一致"}, {"13912345678", "123456", "123456", "", "验证码为空"}};
        toasts(a, R.id.regist_bt, cases, R.id.phone_et, R.id.pass_et, R.id.confirm_et, R.id.code_et);
        assertNull(ShadowDialog.getLatestDialog());
        // Twenty characters still pass the length check, so the request reaches the server and
        // fails only on the SMS code, and no user is created.
        type(a, R.id.pass_et, "12345678901234567890");
        type(a, R.id.confirm_et, "12345678901234567890");
        type(a, R.id.code_et, "000000");
        click(a, R.id.regist_bt);
        awaitToast("短信验证码错误或已过期");
        assertFalse(dialog().isShowing());
        assertNull(MallServer.user("13912345678"));
    }

    @Test
    public void forgottenPasswordChainSetsNewPassword() {
        ForgetPassUI f = Robolectric.setupActivity(ForgetPassUI.class);
        assertEquals("找回密码", ((TextView) f.findViewById(R.id.title)).getText().toString());
        type(f, R.id.phone_et, DEMO);
        type(f, R.id.code_et, captcha(f, null));
        click(f, R.id.next_bt);
        await("code screen", f::isFinishing);
        CodeVerfyUI c = next(CodeVerfyUI.class);
        assertEquals("手机号:" + DEMO, ((TextView) c.findViewById(R.id.phone_tv)).getText().toString());
        click(c, R.id.getCodeBt);
        awaitToast("验证码已发送");
        assertEquals("60s", ((TextView) c.findViewById(R.id.getCodeBt)).getText().toString());
        type(c, R.id.code_et, MallServer.smsCode(DEMO, 2));
        click(c, R.id.submit_bt);
        assertTrue(dialog().isShowing());
        awaitToast("验证成功");
        assertFalse(dialog().isShowing());
        assertTrue(c.isFinishing());
        ResetPassUI r = next(ResetPassUI.class);
        type(r, R.id.new_pass_et, "newpass1");
        type(r, R.id.pass_confirm_et, "newpass1");
        click(r, R.id.btn_commit);
        // Accepted because the code screen verified the number first; the last test shows that a
        // reset without that step is refused.
        awaitToast("新密码已设置行牢记新密码");
        assertTrue(r.isFinishing());
        logIn(DEMO, "newpass1");
    }

    @Test
    public void forgottenPasswordChecksAndServerErrors() {
        ForgetPassUI f = Robolectric.setupActivity(ForgetPassUI.class);
        String first = captcha(f, null);
        // The screen has only phone and captcha fields, so an empty phone brings the
        // empty-username toast.
        String[][] cases = {{"", "x", "用户名为空"}, {DEMO, "", "验证码为空"}};
        toasts(f, R.id.next_bt, cases, R.id.phone_et, R.id.code_et);
        // A number the server does not know passes the local checks; after the refusal, the screen
        // shows a new captcha.
        type(f, R.id.phone_et, "13900000009");
        type(f, R.id.code_et, first);
        Drawable img = img(f);
        click(f, R.id.next_bt);
        awaitToast("该用户不存在");
        String second = captcha(f, img);
        assertNotEquals(first, second);
        img = img(f);
        click(f, R.id.code_img);
        captcha(f, img);
        type(f, R.id.phone_et, DEMO);
        // second was the captcha before the refresh click, so it no longer matches and the server
        // refuses it.
        type(f, R.id.code_et, second);
        click(f, R.id.next_bt);
        awaitToast("图形验证码错误");
        assertFalse(f.isFinishing());
        // Started directly with the username extra, which skips ForgetPassUI so the code screen
        // can be tested alone.
        CodeVerfyUI c = Robolectric.buildActivity(CodeVerfyUI.class,
                new Intent(RuntimeEnvironment.getApplication(), CodeVerfyUI.class).putExtra("username", DEMO)).setup().get();
        click(c, R.id.submit_bt);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(c, R.id.getCodeBt);
        awaitToast("验证码已发送");
        type(c, R.id.code_et, "000000");
        click(c, R.id.submit_bt);
        awaitToast("验证码错误或已过期");
        assertFalse(dialog().isShowing());
        assertFalse(c.isFinishing());
        // Started without the code screen, so once the local checks pass, the server refuses the
        // reset and DEMO keeps "123456".
        ResetPassUI r = Robolectric.setupActivity(ResetPassUI.class);
        // Columns are new password, confirm and toast; rejecting 5 and 21 characters, and
        // accepting 6 and 20, bounds the accepted length to 6 through 20.
        String[][] reset = {{"", "1", "密码为空"}, {"12345", "12345", "密码长度不符合规范"}, {"123456789012345678901", "1", "密码长度不符合规范"},
                {"123456", "", "请确认密码"}, {"123456", "1234567", "两次密码不一致"}};
        toasts(r, R.id.btn_commit, reset, R.id.new_pass_et, R.id.pass_confirm_et);
        type(r, R.id.new_pass_et, "12345678901234567890");
        type(r, R.id.pass_confirm_et, "12345678901234567890");
        click(r, R.id.btn_commit);
        awaitToast("请先验证手机号");
        assertEquals("123456", MallServer.user(DEMO).get("password"));
    }

    static Drawable img(Activity a) {
        return ((ImageView) a.findViewById(R.id.code_img)).getDrawable();
    }

    static void fill(Activity a, String name, String pass, String code) {
        type(a, R.id.username, name);
        type(a, R.id.pass_et, pass);
        type(a, R.id.code_et, code);
    }

    /** For each case: types its values into the fields in order, taps the button and expects its last value as the toast. */
    static void toasts(Activity a, int button, String[][] cases, int... fields) {
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                type(a, fields[i], c[i]);
            }
            click(a, button);
            // Each row needs fields.length + 1 values, and the toast is read without waiting, so
            // these checks must finish within the click.
            assertEquals(c[fields.length], ShadowToast.getTextOfLatestToast());
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static Dialog dialog() {
        // Null when no dialog has been shown in this test, which the assertNull checks rely on.
        return ShadowDialog.getLatestDialog();
    }
}
