/*
 * Maps string resource names to integer ids as static constants. All but four take literal values
 * and so are copied into reading classes at compile time. The four pattern message ids are
 * assigned in a static block, so they are read at run time and cannot serve as switch case labels.
 */
package app.resources;

// Resource type:  string
public final class StringRes {
    public static final int abc_action_bar_home_description = 2131820547;

    public static final int abc_action_bar_up_description = 2131820548;

    public static final int abc_action_menu_overflow_description = 2131820549;

    public static final int abc_action_mode_done = 2131820550;

    public static final int abc_activity_chooser_view_see_all = 2131820551;

    public static final int abc_activitychooserview_choose_application = 2131820552;

    public static final int abc_capital_off = 2131820553;

    public static final int abc_capital_on = 2131820554;

    public static final int abc_search_hint = 2131820565;

    public static final int abc_searchview_description_clear = 2131820566;

    public static final int abc_searchview_description_query = 2131820567;

    public static final int abc_searchview_description_search = 2131820568;

    public static final int abc_searchview_description_submit = 2131820569;

    public static final int abc_searchview_description_voice = 2131820570;

    public static final int abc_shareactionprovider_share_with = 2131820571;

    public static final int abc_shareactionprovider_share_with_application = 2131820572;

    public static final int abc_toolbar_collapse_description = 2131820573;
    /**
     * The value jumps from 2131820573 to 2131820733 here, so ids are not contiguous.
     */
    public static final int lib_name = 2131820733;
    public static final int message_pattern_cleared;
    public static final int message_pattern_detected;
    public static final int message_pattern_dot_added;

    public static final int message_pattern_started;
    public static final int search_menu_title = 2131820897;

    public static final int status_bar_notification_info_overflow = 2131820929;

    static {
        // Each blank final must be assigned exactly once here; the four values run 2131820760
        // through 2131820763.
        message_pattern_cleared = 2131820760;
        message_pattern_detected = 2131820761;
        message_pattern_dot_added = 2131820762;
        message_pattern_started = 2131820763;
    }
}
