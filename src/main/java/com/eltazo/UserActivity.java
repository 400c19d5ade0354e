/*
 * Subclass of AdWallActivity that adds nothing; all its behaviour comes from that base class.
 */
package com.eltazo;

import com.drarivik.duba.adwall.AdWallActivity;

public class UserActivity extends AdWallActivity {

}
