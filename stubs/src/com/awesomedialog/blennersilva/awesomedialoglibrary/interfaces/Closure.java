// Stand-in for the AwesomeDialog library's button callback.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
