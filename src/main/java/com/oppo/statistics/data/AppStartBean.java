/*
 * Wraps a single login-time string as a statistic record whose data type code is always 1, and
 * toString prints only that time.
 */
package com.oppo.statistics.data;

public class AppStartBean implements StatisticBean {
    private String mTime;

    public AppStartBean(String loginTime) {
        mTime = loginTime;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String loginTime) {
        this.mTime = loginTime;
    }

    @Override
    public String toString() {
        return "loginTime is :" + getTime() + "\n";
    }

	@Override
	public int getDataType() {
		return 1;
	}
	
	
}
