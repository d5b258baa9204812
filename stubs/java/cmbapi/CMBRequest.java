// Stand-in for the CMB (China Merchants Bank) pay SDK's CMBRequest: what to pay and where.
package cmbapi;

public class CMBRequest {
    public String mMethod;
    public String mRequestData;
    public String mH5Url;
    public String mCMBJumpUrl;
}
