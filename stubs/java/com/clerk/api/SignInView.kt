// Stand-in for the Clerk sign-in SDK's prebuilt sign-in screen (com.clerk.api), which is not rebuilt
// here: a plain form with one field for an e-mail address or phone number and a Sign in button that
// signs that identifier in through the stand-in's Clerk. No code or password is asked for; while the
// field is empty the button signs nobody in.
package com.clerk.api

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SignInView(modifier: Modifier = Modifier) {
    var identifier by rememberSaveable { mutableStateOf("") }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        OutlinedTextField(identifier, { identifier = it }, label = { Text("E-mail or phone") }, singleLine = true)
        Button(onClick = { Clerk.signIn(identifier.trim()) }, enabled = identifier.isNotBlank()) { Text("Sign in") }
    }
}
