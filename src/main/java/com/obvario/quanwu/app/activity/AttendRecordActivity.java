/*
 * Reuses ScoreActivity's record list, setting its title and request url in an instance
 * initializer.
 */
package com.obvario.quanwu.app.activity;

/**
 * The user's sign-in records, shown as the point records are.
 */
public class AttendRecordActivity extends ScoreActivity {
    {
        title = "签到记录";
        url = "https://api.shop.example/app.php?c=UserSign&a=getSignRecordList";
    }
}
