/*
 * Drives the 4-digit PIN keypad of the private space. Every key press arrives in onKeyPressed and
 * is handled by the current state. The press builds the entry in firstPwd or confirmPwd, and the
 * new length is reported to the view. Setting a PIN takes two matching entries and then saves it
 * to PrivateSpacePwdManager and, encrypted, to preferences under the user id. Verify and cancel
 * compare a single entry with the stored PIN. State changes reach the view through dispatchState.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenriro.common.encrypt.AES;
import com.zenriro.common.encrypt.Base64;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceStatistics;
import com.cyvolio.downloadprovider.download.privatespace.sms.SmsVerifier;
import com.cyvolio.downloadprovider.download.privatespace.password.keyboard.PrivateSpacePwdKeyboardAdapter.IPwdKeyboardItemKick;
import com.cyvolio.downloadprovider.download.privatespace.password.keyboard.PrivateSpacePwdKeyboardAdapter.IPwdKeyboardItemKick.PwdKeyboardItemType;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.util.prefs.PrivateSpacePrefs;

import static com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter.PrivateSpacePwdState.*;

public final class PrivateSpacePwdMgrPresenter implements IPwdKeyboardItemKick {
    /**
     * The two Presenter callbacks also read this field directly to report SMS results.
     */
    View2 view;
    SmsVerifier api = new SmsVerifier();
    /**
     * Null until setState is called; while null, a key press changes no buffer and reports length
     * 0.
     */
    PrivateSpacePwdState state;
    /**
     * firstPwd holds the entry for verify, for cancel and for the first setting pass; confirmPwd
     * holds only the second setting pass. Each holds at most 4 digits.
     */
    private StringBuffer firstPwd;
    private StringBuffer confirmPwd;
    /**
     * Becomes true when the state leaves PS_PWD_FORGOT and then stays true; it is passed to the
     * view on every state change.
     */
    private boolean fromForgot = false;

    public PrivateSpacePwdMgrPresenter(@NonNull View2 pwdMgrView) {
        view = pwdMgrView;
        firstPwd = new StringBuffer();
        confirmPwd = new StringBuffer();
    }

    private void showTip(int resId) {
        if (view != null) {
            view.showTip(resId, state);
        }
    }

    /**
     * Which buffers are emptied depends on the state. The confirm state empties both, so setting
     * restarts from nothing; verify, cancel and first entry empty only firstPwd. Call this before
     * changing the state, because the state decides what is cleared.
     */
    private void clearInputs() {
        if (state == PS_PWD_CONFIRM_ENTER) {
            if (confirmPwd.length() > 0) {
                confirmPwd.setLength(0);
            }
            if (firstPwd.length() > 0) {
                firstPwd.setLength(0);
            }
        }
        if (state == PS_PWD_FIRST_ENTER || state == PS_PWD_VERIFY || state == PS_PWD_CANCEL) {
            if (firstPwd.length() > 0) {
                firstPwd.setLength(0);
            }
        }
    }

    private void showStateTip(int resId) {
        if (view != null) {
            view.showStateTip(resId, state);
        }
    }

    /**
     * Also called at the end of onKeyPressed when the first setting pass fills, because that path
     * assigns state directly instead of going through setState.
     */
    final void dispatchState() {
        if (view != null) {
            view.onStateChanged(state, fromForgot);
        }
    }

    /**
     * 设置密码管理状态，比如进入第一次输入状态、进入第二次输入状态
     * @param pwdState 密码管理状态
     */
    public final void setState(PrivateSpacePwdState pwdState) {

        // Setting the current state again does nothing, so the view is not notified twice.
        if (state == pwdState) {
            return;
        }
        // The old state is checked, so fromForgot turns true on the transition out of
        // PS_PWD_FORGOT.
        if (state == PS_PWD_FORGOT) {
            fromForgot = true;
        }
        state = pwdState;
        dispatchState();
    }

    @Override
    public final void onKeyPressed(PwdKeyboardItemType type, int number) {
        int length = 0;
        boolean stateChanged = false;
        // The back key is forwarded to the view in every state, before any buffer is touched.
        if (type == PwdKeyboardItemType.KT_BACK) {
            view.onBackKey();
        }
        if (state == PS_PWD_VERIFY || state == PS_PWD_CANCEL) {
            length = firstPwd.length();
            if (type == PwdKeyboardItemType.KT_BACK) {
                if (length > 0) {
                    firstPwd.deleteCharAt(length - 1);
                }
            } else if (type == PwdKeyboardItemType.KT_NUM) {
                // Digits beyond the fourth are ignored, and completion is checked only on the
                // press that makes the length 4.
                if (length != 4) {
                    firstPwd.append(number);
                    if (firstPwd.length() == 4) {
                        PrivateSpacePwdManager mgr = PrivateSpacePwdManager.getInstance();
                        String pwd = firstPwd.toString();
                        // With no stored PIN for the current user, any four digits match;
                        // otherwise the entry must equal the stored one. Example: stored 1234 and
                        // keys 1,2,3,5 give 1235, which does not match.
                        boolean match = !mgr.hasPassword() || TextUtils.equals(mgr.password, pwd);
                        if (match) {
                            // In the verify state, success only marks the manager verified and
                            // leaves the buffer full, so more digits are ignored until back is
                            // pressed.
                            if (state == PS_PWD_VERIFY) {
                                showTip(0);
                                PrivateSpacePwdManager.getInstance().verified = true;
                            } else {
                                // Cancel removes the user's stored entry and empties the cached
                                // password. With user id 0 nothing is removed, but the event and
                                // success tip still follow.
                                PrivateSpacePwdManager mgr2 = PrivateSpacePwdManager.getInstance();
                                long uid = LoginHelper.getUserId();
                                if (uid != 0) {
                                    PrivateSpacePrefs.getPrefs().edit().remove(String.valueOf(uid)).apply();
                                    mgr2.password = "";
                                }
                                StatReporter.report(PrivateSpaceStatistics.buildEvent("private_space_pwd_cancel", false));
                                showTip(R.string.private_space_cancel_pwd_succeed);
                            }
                        } else {
                            // A wrong PIN shows the error tip and empties firstPwd.
                            showStateTip(R.string.private_space_pwd_error);
                            clearInputs();
                        }
                    }
                }
            }
            // The length is read again after the edits, so the view gets the current count: 0
            // after a wrong fourth digit, not the 3 from before.
            length = firstPwd.length();
        } else if (state == PS_PWD_FIRST_ENTER) {
            length = firstPwd.length();
            if (type == PwdKeyboardItemType.KT_BACK) {
                if (firstPwd.length() > 0) {
                    firstPwd.deleteCharAt(firstPwd.length() - 1);
                }
            } else if (type == PwdKeyboardItemType.KT_NUM) {
                if (length != 4) {
                    firstPwd.append(number);
                    if (firstPwd.length() == 4) {
                        // The state goes straight to confirm without setState, so fromForgot is
                        // untouched; stateChanged makes the method dispatch the new state after
                        // the length is reported.
                        stateChanged = true;
                        state = PS_PWD_CONFIRM_ENTER;
                    }
                }
            }
            length = firstPwd.length();
        } else if (state == PS_PWD_CONFIRM_ENTER) {
            length = confirmPwd.length();
            if (type == PwdKeyboardItemType.KT_BACK) {
                if (confirmPwd.length() > 0) {
                    confirmPwd.deleteCharAt(confirmPwd.length() - 1);
                }
            } else if (type == PwdKeyboardItemType.KT_NUM) {
                if (length != 4) {
                    confirmPwd.append(number);
                    if (confirmPwd.length() == 4) {
                        // TextUtils.equals compares the two buffers character by character.
                        if (TextUtils.equals(firstPwd, confirmPwd)) {
                            showTip(R.string.private_space_pwd_set_succeed);
                            PrivateSpacePwdManager mgr = PrivateSpacePwdManager.getInstance();
                            String pwd = firstPwd.toString();
                            // The PIN must be digits only and 4 long. The save is skipped when it
                            // equals the cached PIN, so setting the same PIN again writes nothing
                            // and reports no event.
                            boolean valid = TextUtils.isDigitsOnly(pwd) && pwd.length() == 4;
                            if (valid && !TextUtils.equals(mgr.password, pwd)) {
                                mgr.password = pwd;
                                String passwd = mgr.password;
                                if (!TextUtils.isEmpty(passwd)) {
                                    long uid = LoginHelper.getUserId();
                                    if (uid != 0) {
                                        // The PIN is stored as Base64 of AES/CBC/PKCS5 ciphertext
                                        // under the user id, the format loadPassword decodes. With
                                        // user id 0 it is only cached in memory.
                                        String encryptedPwd = Base64.encode(AES.encrypt(passwd.getBytes(),
                                                PrivateSpacePwdManager.aesKey.getBytes(), "PKCS5Padding", "CBC"));
                                        PrivateSpacePrefs.getPrefs().edit().putString(String.valueOf(uid), encryptedPwd)
                                                .apply();
                                    }
                                }
                                StatReporter.report(PrivateSpaceStatistics.buildEvent("private_space_pwd_set", false));
                            }
                        } else {
                            // Both buffers are cleared while the state is still confirm. The state
                            // then returns to first entry, and the mismatch tip is shown with the
                            // new state. Example: 1234 then 1243 restarts with both buffers empty
                            // and reports length 0.
                            clearInputs();
                            setState(PS_PWD_FIRST_ENTER);
                            showStateTip(R.string.private_space_pwd_inmatch);
                        }
                    }
                }
            }
            length = confirmPwd.length();
        }
        // Runs on every key press, including back and ignored digits.
        view.onInputLengthChanged(length);
        if (stateChanged) {
            dispatchState();
        }
    }

    /**
     * Each constant's value equals its name. getPrivateSpacePwdState maps such a string back and
     * returns null for anything unknown, including null.
     */
    public enum PrivateSpacePwdState {
        PS_PWD_FIRST_ENTER("PS_PWD_FIRST_ENTER"),
        PS_PWD_CONFIRM_ENTER("PS_PWD_CONFIRM_ENTER"),
        PS_PWD_VERIFY_MOBILE("PS_PWD_VERIFY_MOBILE"),
        PS_PWD_VERIFY("PS_PWD_VERIFY"),
        PS_PWD_FORGOT("PS_PWD_FORGOT"),
        PS_PWD_CANCEL("PS_PWD_CANCEL");

        private String value;

        PrivateSpacePwdState(String pwdState) {
            this.value = pwdState;
        }

        public static PrivateSpacePwdState getPrivateSpacePwdState(String field) {
            PrivateSpacePwdState[] arr = values();
            for (PrivateSpacePwdState item : arr) {
                if (TextUtils.equals(item.getValue(), field)) {
                    return item;
                }
            }
            return null;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * The screen side of the presenter: it renders tips, state changes and the entered length, and
     * receives the SMS results passed on by the Presenter callbacks.
     */
    public interface View2 {
        void onBackKey();

        void showToast(String tip);

        void showTip(int resId, PrivateSpacePwdState state);

        void showStateTip(int resId, PrivateSpacePwdState state);

        void showMessage(int resId);

        void startCountdown();

        void onStateChanged(PrivateSpacePwdState state, boolean fromForgot);

        void onInputLengthChanged(int length);

        void onPasswordComplete();
    }
}
