package secure.fast.unlimited.vpn.feature.vpn_service

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import org.strongswan.android.logic.TrustedCertificateManager
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.common.extention.isAnyPropertyEmpty
import secure.fast.unlimited.vpn.common.extention.logger
import secure.fast.unlimited.vpn.domain.models.UserProfileModel
import secure.fast.unlimited.vpn.domain.models.ServerModel
import secure.fast.unlimited.vpn.domain.usecases.AddUserProfileToDbUseCase
import secure.fast.unlimited.vpn.domain.usecases.DeleteAllServersFromDbUseCase
import secure.fast.unlimited.vpn.domain.usecases.GetServersFromApiUseCase

/**
 * (1) get all available servers
 * (2) once they arrive, delete all servers from database
 * (3) foreach server parseCertificate && importAndSaveCertificate to create userProfile
 * (4) add new userProfiles to database
 */
@Singleton
class CertificateManager @Inject constructor(
    private val getServersFromApiUseCase: GetServersFromApiUseCase,
    private val addUserProfileToDbUseCase: AddUserProfileToDbUseCase,
    private val deleteAllServersFromDbUseCase: DeleteAllServersFromDbUseCase,
) {
    private val _store: KeyStore = KeyStore.getInstance("LocalCertificateStore")
    private val _certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
    private val _job: CompletableJob = SupervisorJob()
    private val _scope: CoroutineScope = CoroutineScope(Dispatchers.Default + _job)

    private suspend fun getServerListAndParseCertificates() {
        getServersFromApiUseCase.invoke()
            .onEach { state ->
            if (state is DtoState.Error)  {
                logger("getServerList error ${state.errorMessage}")

                // in case of error try again to load old certs
                TrustedCertificateManager.getInstance().reset()
                TrustedCertificateManager.getInstance().load()
                return@onEach
            }

            if (state !is DtoState.Success)
            {
                // in case of error try again to load old certs
                TrustedCertificateManager.getInstance().reset()
                TrustedCertificateManager.getInstance().load()
                return@onEach
            }

            // return if there is no data
            val data = state.data ?: let {
                // in case of error try again to load old certs
                TrustedCertificateManager.getInstance().reset()
                TrustedCertificateManager.getInstance().load()
                return@onEach
            }

            // delete all old servers only now, so a failed request keeps them
            deleteAllServersFromDbUseCase.invoke()

            // parse all certs
            data.forEach { server ->
                // skip invalid servers
                if (server.isAnyPropertyEmpty()){
                    return@forEach
                }

                // parses the x509 cert from the 'identity' field
                val cert = parseCertificate(server.identity)

                // import certificate to keystore
                importAndSaveCertificate(cert, server)
            }

            // reload all certs so the imported ones are available
            TrustedCertificateManager.getInstance().reset()
            TrustedCertificateManager.getInstance().load()
        }.last()
    }

    private fun parseCertificate(certificateString: String): X509Certificate? {
        return try {
            ByteArrayInputStream(certificateString.toByteArray(StandardCharsets.UTF_8))
                .run {
                    _certificateFactory.generateCertificate(this)
                } as X509Certificate
        }
        catch (error: Throwable) {
            error.printStackTrace()
            null
        }
    }

    private suspend fun importAndSaveCertificate(certificate: X509Certificate?, serverModel: ServerModel) {
        // do not throw exceptions
        try {
            withContext(Dispatchers.IO) {
                // load keystore
                _store.load(null, null)

                // import the certificate only if it is not already inside the keystore
                var certificateAlias = _store.getCertificateAlias(certificate)
                if (!_store.isCertificateEntry(certificateAlias)) {
                    logger("import certificate for server ${serverModel.name} ${serverModel.ip}")
                    _store.setCertificateEntry(null, certificate)
                }

                // add entry to room database
                certificateAlias = _store.getCertificateAlias(certificate)
                val userProfileModel = UserProfileModel(
                    serverModel.name,
                    serverModel.ip,
                    serverModel.free,
                    certificateAlias)
                addUserProfileToDbUseCase.invoke(userProfileModel)
            }
        }
        catch (error: Throwable) {
            logger("failed to import certificate for server ${serverModel.name} ${serverModel.ip}")
            error.printStackTrace()
        }
    }


    fun start() {
        _scope.launch {
            // load all servers and import their certs to KeyStore
            getServerListAndParseCertificates()
        }
    }

    fun stop() {
        _job.cancelChildren()
    }
}
