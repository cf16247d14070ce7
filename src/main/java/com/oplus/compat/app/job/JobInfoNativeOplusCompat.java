/*
 * Static helpers read and write extra job settings on a JobInfo.Builder through reflection rather
 * than through public API. Each public method forwards to one or two handles in the nested
 * ReflectInfoForQ holder, whose static initializer loads them against a builder base class the
 * first time any helper touches the holder. Getters return the raw reflected value as Object, so
 * callers must cast it themselves. The two init methods supply fixed type codes as boxed Integers.
 */
package com.oplus.compat.app.job;

import android.app.job.JobInfo;

import com.oplus.utils.reflect.MethodName;
import com.oplus.utils.reflect.RefBoolean;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefInt;
import com.oplus.utils.reflect.RefMethod;
import com.oplus.utils.reflect.RefObject;

public class JobInfoNativeOplusCompat {
    /**
     * Returns the int 1 autoboxed to an Integer, distinct from the 0 returned by
     * initTypeProtectForeFrame.
     */
    public static Object initTypeProtectForeNet() {
        return 1;
    }

    public static Object initTypeProtectForeFrame() {
        return 0;
    }

    /**
     * Invokes the builder's setRequiresBattIdle(boolean, int) method reflectively instead of
     * writing fields, so any logic inside that method runs.
     */
    public static void setRequiresBattIdleForQ(JobInfo.Builder builder, boolean requiresBattIdle, int idleMode) {
        ReflectInfoForQ.setRequiresBattIdle.call(builder, requiresBattIdle, idleMode);
    }

    public static Object getRequiresBattIdleForQ(JobInfo.Builder builder) {
        return ReflectInfoForQ.mRequiresBattIdle.get(builder);
    }

    /**
     * Writes the mIsOppoJob field, which getOplusJobForQ reads back, so the two stay paired.
     */
    public static void setOplusJobForQ(JobInfo.Builder builder, boolean isOplusJob) {
        ReflectInfoForQ.mIsOppoJob.set(builder, isOplusJob);
    }

    public static Object getOplusJobForQ(JobInfo.Builder builder) {
        return ReflectInfoForQ.mIsOppoJob.get(builder);
    }

    public static void setRequiresProtectForeForQ(JobInfo.Builder builder, boolean requiresProtectFore) {
        ReflectInfoForQ.mRequiresProtectFore.set(builder, requiresProtectFore);
    }

    /**
     * Sets the flag first and then the type, whereas the two-argument overload leaves
     * mProtectForeType untouched.
     */
    public static void setRequiresProtectForeForQ(JobInfo.Builder builder, boolean requiresProtectFore, int protectForeType) {
        ReflectInfoForQ.mRequiresProtectFore.set(builder, requiresProtectFore);
        ReflectInfoForQ.mProtectForeType.set(builder, protectForeType);
    }

    public static Object getRequiresProtectForeForQ(JobInfo.Builder builder) {
        return ReflectInfoForQ.mRequiresProtectFore.get(builder);
    }

    public static void setHasCpuConstraintForQ(JobInfo.Builder builder, boolean hasCpuConstraint) {
        ReflectInfoForQ.mHasCpuConstraint.set(builder, hasCpuConstraint);
    }

    public static Object getHasCpuConstraintForQ(JobInfo.Builder builder) {
        return ReflectInfoForQ.mHasCpuConstraint.get(builder);
    }

    public static void setOplusExtraStrForQ(JobInfo.Builder builder, String extraStr) {
        ReflectInfoForQ.mOppoExtraStr.set(builder, extraStr);
    }

    public static Object getOplusExtraStrForQ(JobInfo.Builder builder) {
        return ReflectInfoForQ.mOppoExtraStr.get(builder);
    }

    public static void setHasTemperatureConstraintForQ(JobInfo.Builder builder, boolean hasTemperatureConstraint) {
        ReflectInfoForQ.mHasTemperatureConstraint.set(builder, hasTemperatureConstraint);
    }

    /**
     * Sets the scene flag and the scene code together in one call.
     */
    public static void setRequiresProtectSceneForQ(JobInfo.Builder builder, boolean hasProtectScene, int protectScene) {
        ReflectInfoForQ.mHasProtectSceneConstraint.set(builder, hasProtectScene);
        ReflectInfoForQ.mProtectScene.set(builder, protectScene);
    }

    /**
     * Java initializes this nested holder only on first access, so the reflective lookup happens
     * only when a helper is actually called.
     */
    private static class ReflectInfoForQ {
        @MethodName(name = "setRequiresBattIdle", params = {boolean.class, int.class})
        private static RefMethod<Void> setRequiresBattIdle;

        private static RefBoolean mRequiresBattIdle;
        private static RefBoolean mIsOppoJob;
        private static RefBoolean mRequiresProtectFore;
        private static RefBoolean mHasCpuConstraint;
        private static RefBoolean mHasTemperatureConstraint;
        private static RefBoolean mHasProtectSceneConstraint;
        private static RefObject<String> mOppoExtraStr;
        private static RefObject<String> mOplusExtraStr;
        private static RefBoolean mIsOplusJob;
        private static RefInt mProtectForeType;
        private static RefInt mProtectScene;

        static {
            // Loads the declared handles against the named builder class, with the annotation
            // giving the method name and parameter types for setRequiresBattIdle.
            RefClass.load(ReflectInfoForQ.class, "android.app.job.OppoBaseJobInfo$BaseBuilder");
        }
    }

}
