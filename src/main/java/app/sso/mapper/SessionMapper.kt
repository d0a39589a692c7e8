package app.sso.mapper

import app.model.Session
import app.session3.SsoSession

/**
 * The app session of a single sign-on; the id token stays with the SSO session.
 */
fun SsoSession.toDomain(): Session = Session(userId, email, accessToken, refreshToken)
