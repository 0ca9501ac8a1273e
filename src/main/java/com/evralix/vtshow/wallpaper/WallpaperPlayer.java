package com.evralix.vtshow.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.j;

import com.evralix.vtshow.R;

/**
 * Video view used for the wallpaper preview, with its own layout.
 */
public class WallpaperPlayer extends j {
  @Override
  public int getLayoutId() {
    return R.layout.wallpaper_player_layout;
  }
  
  public WallpaperPlayer(Context context) {
    super(context);
  }
  
  public WallpaperPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  /**
   * For n of 0, 1 or 2, N and T pass VISIBLE as the fifth argument where P and R pass INVISIBLE;
   * any other n changes nothing.
   */
  @Override
  public void N() {
    switch (n) {
      case 0:
      case 1:
      case 2:
        a(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        V();
        break;
      default:
        break;
    }
  }
  
  @Override
  public void P() {
    switch (n) {
      case 0:
      case 1:
      case 2:
        a(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        V();
        break;
      default:
        break;
    }
  }
  
  @Override
  public void R() {
    switch (n) {
      case 0:
      case 1:
      case 2:
        a(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        V();
        break;
      default:
        break;
    }
  }
  
  @Override
  public void T() {
    switch (n) {
      case 0:
      case 1:
      case 2:
        a(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        V();
        break;
      default:
        break;
    }
  }
  
  /**
   * Left empty so the base class c(int) never runs for this player.
   */
  @Override
  public void c(int visibility) {
  
  }
  
  @Override
  public void c(Context context) {
    super.c(context);
  }
  
  /**
   * Calls f() right after the base o().
   */
  @Override
  public void o() {
    super.o();
    f();
  }
}
