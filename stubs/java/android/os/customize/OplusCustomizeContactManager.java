// Stand-in for the platform's android.os.customize.OplusCustomizeContactManager: the contact policies a device
// administrator sets, kept in Settings.Secure (keys "oplus_customize_contact_*"; unset = 0 / off).
package android.os.customize;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class OplusCustomizeContactManager {
    public static final String KEY_BLACK_LIST_ENABLE = "oplus_customize_contact_black_list_enable";
    public static final String KEY_BLOCK_PATTERN = "oplus_customize_contact_block_pattern";
    public static final String KEY_MATCH_PATTERN = "oplus_customize_contact_match_pattern";
    public static final String KEY_OUTGO_OR_INCOME_PATTERN = "oplus_customize_contact_outgo_or_income_pattern";
    public static final String KEY_NUMBER_HIDE_MODE = "oplus_customize_contact_number_hide_mode";
    public static final String KEY_NUMBER_MASK_ENABLE = "oplus_customize_contact_number_mask_enable";
    public static final String KEY_FORBID_CALL_LOG_ENABLE = "oplus_customize_contact_forbid_call_log_enable";
    private static volatile OplusCustomizeContactManager sInstance;
    private final ContentResolver mResolver;

    private OplusCustomizeContactManager(Context context) {
        mResolver = context.getApplicationContext() != null
                ? context.getApplicationContext().getContentResolver() : context.getContentResolver();
    }

    public static OplusCustomizeContactManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OplusCustomizeContactManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusCustomizeContactManager(context);
                }
            }
        }
        return sInstance;
    }

    private int get(String key) {
        return Settings.Secure.getInt(mResolver, key, 0);
    }

    public boolean isContactBlackListEnable() {
        return get(KEY_BLACK_LIST_ENABLE) != 0;
    }

    public int getContactBlockPattern() {
        return get(KEY_BLOCK_PATTERN);
    }

    public int getContactMatchPattern() {
        return get(KEY_MATCH_PATTERN);
    }

    public int getContactOutgoOrIncomePattern() {
        return get(KEY_OUTGO_OR_INCOME_PATTERN);
    }

    public int getContactNumberHideMode() {
        return get(KEY_NUMBER_HIDE_MODE);
    }

    public int getContactNumberMaskEnable() {
        return get(KEY_NUMBER_MASK_ENABLE);
    }

    public boolean isForbidCallLogEnable() {
        return get(KEY_FORBID_CALL_LOG_ENABLE) != 0;
    }
}
