// Stand-in for the Airship SDK's in-app message (SDK not served): the project only hands it on.
package com.urbanairship.iam;

public class InAppMessage {
}
