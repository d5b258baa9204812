// Stand-in for the CMB pay SDK's CMBResponse: the result code (0 paid) and its message.
package cmbapi;

public class CMBResponse {
    public int mRespCode;
    public String mRespMsg = "";
}
