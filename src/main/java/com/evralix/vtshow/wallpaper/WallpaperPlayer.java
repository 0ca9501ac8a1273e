package com.evralix.vtshow.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.evralix.vtshow.R;

/**
 * Video view used for the wallpaper preview, with its own layout.
 */
public class WallpaperPlayer extends JzvdStd {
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
   * For the normal, list or fullscreen window, Normal and Complete pass VISIBLE as the fifth
   * argument (the thumb) where PlayingShow and PauseShow pass INVISIBLE;
   * any other screen changes nothing.
   */
  @Override
  public void changeUiToNormal() {
    switch (currentScreen) {
      case SCREEN_WINDOW_NORMAL:
      case SCREEN_WINDOW_LIST:
      case SCREEN_WINDOW_FULLSCREEN:
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        break;
      default:
        break;
    }
  }
  
  @Override
  public void changeUiToPlayingShow() {
    switch (currentScreen) {
      case SCREEN_WINDOW_NORMAL:
      case SCREEN_WINDOW_LIST:
      case SCREEN_WINDOW_FULLSCREEN:
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        break;
      default:
        break;
    }
  }
  
  @Override
  public void changeUiToPauseShow() {
    switch (currentScreen) {
      case SCREEN_WINDOW_NORMAL:
      case SCREEN_WINDOW_LIST:
      case SCREEN_WINDOW_FULLSCREEN:
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        break;
      default:
        break;
    }
  }
  
  @Override
  public void changeUiToComplete() {
    switch (currentScreen) {
      case SCREEN_WINDOW_NORMAL:
      case SCREEN_WINDOW_LIST:
      case SCREEN_WINDOW_FULLSCREEN:
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        break;
      default:
        break;
    }
  }
  
  /**
   * Left empty so the base class setBufferProgress(int) never runs for this player.
   */
  @Override
  public void setBufferProgress(int bufferProgress) {
  
  }
  
  @Override
  public void init(Context context) {
    super.init(context);
  }
  
  /**
   * Calls startVideo() right after the base onAutoCompletion(), so the preview loops.
   */
  @Override
  public void onAutoCompletion() {
    super.onAutoCompletion();
    startVideo();
  }
}
