package com.lanmenix.smartdrive;

/**
 * DataBindingTriggerClass.java
 * 空的标记类。
 */
public class DataBindingTriggerClass {
}
