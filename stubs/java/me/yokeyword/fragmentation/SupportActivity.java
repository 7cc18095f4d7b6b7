// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation, not served here). The app calls none of
// its own members: it is only the AppCompatActivity base of BaseActivity and MarketIndexActivity.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
