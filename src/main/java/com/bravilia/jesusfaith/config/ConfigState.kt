/*
 * Results the config screen renders, where FetchAndSave carries the fetched Config.
 */
package com.bravilia.jesusfaith.config

sealed class ConfigState {
    class FetchAndSave(var config: Config): ConfigState()
    object  DataSaved: ConfigState()
}
