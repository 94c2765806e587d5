// Stand-in for the Smart AdServer SDK's ad model (ad service, not rebuilt): no ad is ever made.
package com.smartadserver.android.library.model;

public class SASAdElement {
}
