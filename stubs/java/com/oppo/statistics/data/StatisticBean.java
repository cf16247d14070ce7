// Stand-in for the platform statistics SDK's StatisticBean: a record the statistics uploader sends, with its
// data type code.
package com.oppo.statistics.data;

public interface StatisticBean {
    int getDataType();
}
