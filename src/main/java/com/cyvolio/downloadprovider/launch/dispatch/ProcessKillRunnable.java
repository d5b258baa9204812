/*
 * Background task started by RevokeProtocolDispatch. It runs a single top snapshot listing PID and
 * command line, parses each output line, and sends kill -9 to the matching sub-processes of the
 * app. It runs on a pool thread while AppRestartRunnable waits on its delay.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

final class ProcessKillRunnable implements Runnable {
    final RevokeProtocolDispatch outer;

    ProcessKillRunnable(RevokeProtocolDispatch outer) {
        this.outer = outer;
    }

    // Kills every sub-process of the app listed by top, except ":p0"
    @Override
    public final void run() {
        try {
            // The COLUMNS=512 environment widens top's output, so the ARGS column, which carries
            // the process name tested below, is not cut short.
            Process process = Runtime.getRuntime().exec("top -n 1 -q -o PID -o ARGS", new String[]{"COLUMNS=512"});
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    String trim = readLine.trim();
                    String str = trim;
                    // Only the first token (the PID) and the last token (the process name) are
                    // inspected, so any empty tokens from repeated spaces in between do no harm. A
                    // line with a numeric first token and a last token of the package name plus a
                    // colon suffix other than p0 is killed. A bare package name with no colon
                    // fails startsWith and is left running.
                    String[] split = str.split(" ");
                    if (split.length > 1 && split[0] != null && TextUtils.isDigitsOnly(split[0].trim()) && split[split.length - 1] != null && split[split.length - 1].trim().startsWith("com.cyvolio.downloadprovider.lite:") && !split[split.length - 1].trim().equals("com.cyvolio.downloadprovider.lite:p0")) {
                        Runtime.getRuntime().exec("kill -9 " + split[0]);
                    }
                } else {
                    // End of top's output: the child process is destroyed and the task returns.
                    process.destroy();
                    return;
                }
            }
        } catch (IOException e) {
            // An IOException from exec or from reading is printed, and no retry follows.
            e.printStackTrace();
        }
    }
}
