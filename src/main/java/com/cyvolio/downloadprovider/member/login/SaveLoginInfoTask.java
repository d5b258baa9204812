/*
 * Saves the login type, nickname, account and avatar into thunder_lli.xml under
 * LoginHelper.LOGIN_INFO_DIR. The file is written in Properties text format even though it has an
 * .xml name. The task creates the directory and file when absent, loads the existing entries,
 * overwrites these four keys and stores the whole set back, so other entries survive. Each key and
 * value goes through LoginHelper.encode. Any exception is caught, and both streams are closed in
 * finally.
 */
package com.cyvolio.downloadprovider.member.login;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

final class SaveLoginInfoTask implements Runnable {
    final String account;
    final String avatar;
    final LoginHelper loginHelper;
    final int loginType;
    final String nickname;

    SaveLoginInfoTask(LoginHelper loginHelper, int loginType, String nickname, String account, String avatar) {
        this.loginHelper = loginHelper;
        this.loginType = loginType;
        this.nickname = nickname;
        this.account = account;
        this.avatar = avatar;
    }

    @Override
    public final void run() {
        Properties properties = new Properties();
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(LoginHelper.LOGIN_INFO_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(LoginHelper.LOGIN_INFO_DIR, "thunder_lli.xml");
            if (!file.exists()) {
                // A newly created empty file loads as an empty set, so the first save writes only
                // these four entries.
                file.createNewFile();
            }
            fileInputStream = new FileInputStream(file);
            properties.load(fileInputStream);
            // The output stream is opened only after load has read the file, because opening a
            // FileOutputStream truncates it. Swapping the steps would load nothing and drop the
            // other entries.
            fileOutputStream = new FileOutputStream(new File(LoginHelper.LOGIN_INFO_DIR, "thunder_lli.xml"));
            // keys and values are both passed through the helper's encoding
            properties.setProperty(LoginHelper.encode(loginHelper, "loginType"), LoginHelper.encode(loginHelper, String.valueOf(loginType)));
            properties.setProperty(LoginHelper.encode(loginHelper, "nickname"), LoginHelper.encode(loginHelper, nickname));
            properties.setProperty(LoginHelper.encode(loginHelper, "account"), LoginHelper.encode(loginHelper, account));
            properties.setProperty(LoginHelper.encode(loginHelper, "avatar"), LoginHelper.encode(loginHelper, avatar));
            properties.store(fileOutputStream, null);
            fileOutputStream.flush();
        } catch (Exception e) {
            String tag = LoginHelper.TAG;
            new StringBuilder("ex: ").append(e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
                String tag = LoginHelper.TAG;
                new StringBuilder("ex: ").append(e);
            }
        }
    }
}
