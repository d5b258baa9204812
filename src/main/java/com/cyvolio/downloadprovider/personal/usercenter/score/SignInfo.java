/*
 * Sign state parsed by SignResponseListener; every field stays 0 when the response is not ok.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

public final class SignInfo {
    int continuousDays;
    public int signed;
    int thisScore;
    public int totalScore;
}
