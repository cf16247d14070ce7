/*
 * Carries an event body string together with an integer upload mode as a statistic record with the
 * fixed data type code 10; the mode is stored and printed as given, with no range check.
 */
package com.oppo.statistics.data;

public class DynamicEventBean implements StatisticBean {
    private int mUploadMode;
    private String mBody;

    public DynamicEventBean(int uploadMode, String body) {
        mUploadMode = uploadMode;
        mBody = body;
    }

    public int getUploadMode() {
        return mUploadMode;
    }


    public void setUploadMode(int uploadMode) {
        this.mUploadMode = uploadMode;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    @Override
    public String toString() {
        return "uploadMode is :" + mUploadMode + "\nbody is :" + getBody() + "\n";
    }

	@Override
	public int getDataType() {
		return 10;
	}
	
	
}
