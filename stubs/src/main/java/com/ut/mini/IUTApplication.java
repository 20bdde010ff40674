// Stand-in for the Alibaba UT analytics SDK (plain stand-in: sends nothing): IUTApplication.
package com.ut.mini;

public interface IUTApplication {
}
