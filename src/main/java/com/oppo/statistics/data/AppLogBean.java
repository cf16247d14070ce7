/*
 * Holds one app log entry as a type string and a body string, and reports the fixed data type code
 * 4 through StatisticBean.
 */
package com.oppo.statistics.data;

public class AppLogBean implements StatisticBean {

	private String mType;
    private String mBody;

    public AppLogBean(String type, String appLog) {
        mType = type;
        mBody = appLog;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getBody() {
        return mBody;
    }

    public void setAppLog(String appLog) {
        this.mBody = appLog;
    }

    @Override
    public String toString() {
        // The type label prints getDataType(), so the output reads type is :4 whatever mType
        // holds.
        return "type is :" + getDataType() + "\nbody is :" + getBody() + "\n";
    }

	@Override
	public int getDataType() {
		return 4;
	}
	
	
}
