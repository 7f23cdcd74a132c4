// Stand-in for Crashlytics Answers' search event: just its query.
package com.crashlytics.android.answers;

public class SearchEvent {
    String query;

    public SearchEvent() {
    }

    public SearchEvent putQuery(String query) {
        this.query = query;
        return this;
    }
}
