package io.brasarel.sdk.v2.data.api.user.beans

import io.brasarel.sdk.v2.data.entities.ITFAConfig

internal class AuthSetupBean : ITFAConfig
