package app.backend

import app.callerid.ApiService
import app.callerid.Services

/** The signed-in user's backend API. */
fun backendApi(): ApiService = Services.getLookupService()
