// Stand-in for the analytics SDK's tracker: the real SDK is not available here; it records and
// sends nothing.
package unnamed;

public class Tracker {

    Tracker() {
    }
}
