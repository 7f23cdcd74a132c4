package com.app.kanale24;

final class DismissCallback
  implements b.a.a.l.SingleButtonCallback
{
  /**
   * Empty handler, so the button runs no app code.
   */
  public void a(b.a.a.l dialog, b.a.a.c_2 action)
  {
  }
}
