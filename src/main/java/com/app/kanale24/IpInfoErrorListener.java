package com.app.kanale24;

final class IpInfoErrorListener
  implements b.b.a.s.ErrorListener
{
  /**
   * On failure, no IP, country or city values are written.
   */
  public void a(b.b.a.x error)
  {
    b.b.a.y.b("getipjson", "Error: " + error.getMessage());
  }
}
