// Stand-in for the update SDK's UpdateResponse, which is not available here.
// The app only names the type, so it carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
