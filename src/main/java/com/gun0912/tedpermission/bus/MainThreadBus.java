/*
 * Otto bus kept as a lazily created singleton whose post delivers on the main thread: calls
 * already on the main looper dispatch directly, and others are wrapped in an EventPostTask and
 * queued on a main-looper Handler.
 */
package com.gun0912.tedpermission.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public final class MainThreadBus extends Bus
{
  private static MainThreadBus instance;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public static MainThreadBus getInstance()
  {
    if (instance == null)
    {
      instance = new MainThreadBus();
    }
    return instance;
  }

  @Override
  public void post(Object event)
  {
    if (Looper.myLooper() == Looper.getMainLooper())
    {
      super.post(event);
    }
    else
    {
      handler.post(new EventPostTask(this, event));
    }
  }
}
