// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native map renderer; plain stand-in).
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
