/*
 * Runnable that MainThreadBus queues on the main looper; run posts the event to the getInstance
 * singleton.
 */
package com.gun0912.tedpermission.bus;

class EventPostTask implements Runnable
{
  final MainThreadBus bus;
  final Object event;

  EventPostTask(MainThreadBus bus, Object event)
  {
    this.bus = bus;
    this.event = event;
  }

  @Override public void run()
  {
    MainThreadBus.getInstance()
        .post(event);
  }
}
