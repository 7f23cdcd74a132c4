package com.app.kanale24;

final class UserAgentErrorListener
  implements b.b.a.s.ErrorListener
{
  /**
   * On failure, no generated user agent is stored.
   */
  public void a(b.b.a.x error)
  {
    b.b.a.y.b("merruauser", "Error: " + error.getMessage());
  }
}
