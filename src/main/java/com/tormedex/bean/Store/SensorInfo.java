/*
 * Four text ids; Serializable, as BookInfo's sensorInfoBean field requires.
 */
package com.tormedex.bean.Store;

import java.io.Serializable;

public class SensorInfo implements Serializable {

    public String expId;
    public String strategyId;
    public String retrieveId;
    public String logId;
}
